package com.privevia.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LocalShare {

    /**
     * Opens the system share sheet for an image content Uri. Touches no views, so any thread may call it.
     */
    public static void sharePicture(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
