/*
 * Shows a live countdown to an end time in epoch seconds, redrawing once a second through a
 * self-reposting Handler message. setEndStamp stores the target and posts the first tick at once.
 * Each tick computes the remaining seconds and shows preString followed by the day, hour, minute
 * and second parts, then reposts itself. When time runs out it shows timeOutString and stops, and
 * setTimeEnd may notify the owning activity. Detaching from the window drops all pending ticks.
 */
package com.zenvonex.dlm.business.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvonex.dlm.business.setting.DropUserActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.setting.click.CountdownListener;

public class CountdownTextView extends AppCompatTextView {
    public boolean timeEnd;

    public String preString = "";
    public String timeOutString = "";
    public Long endStamp;
    public TimeEndCallback callBack;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Formatting the clock to a seconds-precision string and parsing it back yields the
            // current epoch seconds with milliseconds truncated.
            String currentTime = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
            Long time = null;
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentTime).getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both sides are in seconds, so endStamp must be set before the first tick runs.
            long diff = endStamp - time;
            // At zero or below, pending ticks are removed and no new one is posted, so the loop
            // ends here.
            if (diff <= 0) {
                handler.removeMessages(0);
                setText(timeOutString);
                setTimeEnd(true);
                return;
            } else {
                // Runs on every tick, but setTimeEnd only acts on the true case.
                setTimeEnd(false);
            }
            long day = 0L, hour = 0L, min = 0L, sec = 0L;
            // smdiff is the seconds past whole days and hrdiff the seconds past whole hours, both
            // taken before diff is reduced below.
            long smdiff = diff % (60 * 60 * 24);
            long hrdiff = diff % (60 * 60);
            // Example: diff 90061 gives day 1 and smdiff 3661, so diff becomes 3661, hour 1 and
            // hrdiff 61, giving min 1 and sec 1.
            if(diff >= 86400){
                day = diff / 86400;
                // A whole number of days leaves hour, min and sec at 0, so only the day part is
                // shown.
                if(smdiff != 0){
                    diff = diff - day * 24 * 60 * 60;
                    if(diff>=3600 && diff<24 * 60 * 60){
                        hour = diff / 60 / 60;
                        // A whole number of hours leaves min and sec at 0.
                        if(hrdiff != 0){
                            if(hrdiff >= 60){
                                min = hrdiff / 60;
                                sec = hrdiff % 60;//秒
                                if(sec == 0){
                                    sec = 0;
                                }
                            }else if(hrdiff < 60){
                                min = 0;
                                sec = hrdiff;
                            }
                        }
                    }else if(diff<3600){
                        min = diff / 60;
                        sec = diff % 60;
                        if(sec == 0){
                            sec = 0;
                        }
                    }
                }
            }else if(diff >= 3600 && diff<24 * 60 * 60){
                hour = diff / 60 / 60;
                if(hrdiff != 0){
                    if(hrdiff >= 60){
                        min = hrdiff / 60;
                        sec = hrdiff % 60;//秒
                        if(sec == 0){
                            sec = 0;
                        }
                    }else if(hrdiff < 60){
                        min = 0;
                        sec = hrdiff;
                    }
                }
            }else if(diff<3600){
                min = diff / 60;
                sec = diff % 60;
                if(sec == 0){
                    sec = 0;
                }
            }
            // Zero parts are left out entirely, so 3600 seconds shows only "1时" and 90061 shows
            // "1天1时1分1秒".
            String timeValue = (day > 0 ? day + "天" : "") + (hour > 0 ? hour + "时" : "") + (min > 0 ? min + "分" : "") + (sec > 0 ? sec + "秒" : "");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(preString + timeValue);
            setText(stringBuilder);
            // Schedules the next tick one second later.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * setTimeEnd casts any non-null callback to CountdownListener, so the object passed in must be
     * of that type.
     */
    public interface TimeEndCallback{

    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears every pending tick so the message loop does not keep updating a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setCallBack(TimeEndCallback callBack){
        this.callBack = callBack;
    }

    public void setEndStamp(Long timestamp){
        // A null timestamp becomes 0, which is already past, so the first tick shows
        // timeOutString.
        this.endStamp = timestamp == null ? 0 : timestamp;
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        // Only the flag is set here; the callback is notified from the handler
        if(endStamp > currentTimeStamp){
            timeEnd = false;
        }else{
            timeEnd = true;
        }
        handler.sendEmptyMessageDelayed(0, 0);
    }

    public void setPreString(String preString){
        // Null becomes empty so that no "null" text appears in front of the countdown.
        this.preString = preString == null ? "" : preString;
    }

    public void setTimeOutString(String timeOutString){
        this.timeOutString = timeOutString == null ? "" : timeOutString;
    }

    private void setTimeEnd(boolean value){
        this.timeEnd = value;
        if(callBack != null){
            CountdownListener listener = (CountdownListener) callBack;
            if(value){
                DropUserActivity activity = listener.activity;
                // The activity is told only when it has asked for the drop, and only once the
                // countdown has ended.
                if(activity.dropRequested){
                    activity.onCountdownFinished();
                }
            }
        }
    }
}
