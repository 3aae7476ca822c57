/*
 * Shows a sign-in strip of seven days, from three days before today to three after, in a
 * seven-column grid backed by SignEntity records persisted through SerialListUtil. init loads the
 * stored entries into a map keyed by exactDate, then show7Day reuses stored days, creates and
 * persists missing ones, and turns past UNSIGN days into RESIGN. realSign and realPreSign move
 * entries to SIGNED and write them back. showAllSignDay replaces the strip with the full stored
 * list, sorted.
 */
package com.privevia.user.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.serialcache.SerialListUtil;
import com.privevia.user.R;
import com.privevia.user.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SignView extends LinearLayout {
    private RecyclerView recyclerview_sign;
    private SignAdapter mSignAdapter;
    private List<SignEntity> signList;
    private List<SignEntity> localSignList;
    /**
     * Keyed by exactDate; if two stored entries share a date, the later one in list order wins.
     */
    private HashMap<String, SignEntity> localSignHashMap;
    public SignView(Context context) {
        super(context);
        init();
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_view, this);
        recyclerview_sign = findViewById(R.id.recyclerview_sign);
        // Seven columns, so the seven days of show7Day fill exactly one row.
        GridLayoutManager mgr = new GridLayoutManager(getContext(), 7);
        recyclerview_sign.setLayoutManager(mgr);
        mSignAdapter = new SignAdapter(getContext());
        recyclerview_sign.setAdapter(mSignAdapter);

        // Must be loaded and mapped before show7Day, which looks days up in localSignHashMap.
        localSignList = SerialListUtil.getInst(SignEntity.class).getList();

        localSignHashMap = new HashMap<>();
        for(SignEntity enti : localSignList){
            localSignHashMap.put(enti.exactDate, enti);
        }

        show7Day();

    }

    public void setHintTextVisiable(boolean isVisible){
        mSignAdapter.setHintTextVisiable(isVisible);
    }

    public void show7Day(){
        signList = new ArrayList<>();
        // Offsets -3..3 give seven entries with today at index 3.
        for(int i=-3; i<4; i++){
            // A new Calendar per pass makes each offset relative to now rather than cumulative.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, i);

            String week = getWeek(calendar);
            Date date = calendar.getTime();

            String key_date = DateUtil.getDate(date);

            SignEntity signEntity = localSignHashMap.get(key_date);
            if(signEntity!=null){
                signList.add(signEntity);
            }else{
                signEntity = new SignEntity();
                signEntity.exactDate = DateUtil.getDate(date);
                signEntity.date = DateUtil.getShortDate(date);
                signEntity.weekDay = week;
                // Past days not yet stored get a flat 30 gold and start as RESIGN.
                if(i<0){
                    signEntity.gold = 30;
                    signEntity.status = SignEntity.Status.RESIGN;
                }else if(i>=0){
                    // Each day from today on adds 30 to the previous entry, which always exists
                    // because three past days precede it. Example: three new past days at 30 give
                    // today 60, tomorrow 90, the day after 120.
                    signEntity.gold = signList.get(signList.size()-1).gold+30;
                    signEntity.status = SignEntity.Status.UNSIGN;
                }
                // Persisted at once so later loads reuse this entry and its gold.
                SerialListUtil.getInst(SignEntity.class).add(signEntity);
                signList.add(signEntity);
            }

        }

        // Indexes 0–2 are past days; an entry stored earlier as UNSIGN (for instance when it was
        // today) becomes RESIGN and is saved.
        for(int i=0; i<7; i++){
            SignEntity signEntity = signList.get(i);
            if(i<3&&signEntity.status==SignEntity.Status.UNSIGN){
                signEntity.status = SignEntity.Status.RESIGN;
                update(signEntity);
            }
        }

        mSignAdapter.setDataList(signList);
    }

    public void setOnSignClickListener(SignAdapter.OnSignClickListener onSignClickListener){
        mSignAdapter.setOnSignClickListener(onSignClickListener);
    }

    /**
     * Signs only an UNSIGN entry that is today or any RESIGN entry; other entries are left
     * unchanged.
     */
    public void realSign(SignEntity signEntity){
        if(signEntity.status==SignEntity.Status.UNSIGN&&signEntity.isToday()){
            signEntity.status = SignEntity.Status.SIGNED;
            mSignAdapter.notifyDataSetChanged();
            update(signEntity);
        }else if(signEntity.status==SignEntity.Status.RESIGN){
            signEntity.status = SignEntity.Status.SIGNED;
            mSignAdapter.notifyDataSetChanged();
            update(signEntity);
        }
    }

    /**
     * Unlike realSign, accepts an UNSIGN entry on any day; RESIGN and SIGNED entries are not
     * touched.
     */
    public void realPreSign(SignEntity signEntity){
        if(signEntity.status==SignEntity.Status.UNSIGN){
            signEntity.status = SignEntity.Status.SIGNED;
            mSignAdapter.notifyDataSetChanged();
            update(signEntity);
        }
    }

    void update(SignEntity entity){
        SerialListUtil.getInst(SignEntity.class).replce(entity);
    }

    public void showAllSignDay(){
        // Sorts in place by SignEntity's natural order the list loaded in init.
        Collections.sort(localSignList);
        mSignAdapter.setDataList(localSignList);
    }


    /**
     * Calendar numbers the week 1 = Sunday through 7 = Saturday; any other value yields an empty
     * string.
     */
    String getWeek(Calendar cd) {
        String week = "";
        int wk = cd.get(Calendar.DAY_OF_WEEK);
        switch (wk) {
            case 1:
                Log.i("morgan", "周日");
                week = "周日";
                break;
            case 2:
                Log.i("morgan", "周一");
                week = "周一";
                break;
            case 3:
                Log.i("morgan", "周二");
                week = "周二";
                break;
            case 4:
                Log.i("morgan", "周三");
                week = "周三";
                break;
            case 5:
                Log.i("morgan", "周四");
                week = "周四";
                break;
            case 6:
                Log.i("morgan", "周五");
                week = "周五";
                break;
            case 7:
                Log.i("morgan", "周六");
                week = "周六";
                break;
        }
        return week;
    }
}
