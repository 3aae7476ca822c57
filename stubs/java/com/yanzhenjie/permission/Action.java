// Stand-in for AndPermission's com.yanzhenjie.permission.Action (the library isn't served here): a permission result callback.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
