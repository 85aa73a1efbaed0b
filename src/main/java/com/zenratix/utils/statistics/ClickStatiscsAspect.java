/*
 * Records a click event before running each ClickStatiscs method. It takes the first View argument
 * and derives a pinyin label from its text or from a child TextView. It then looks up the resource
 * entry name of the view's id and appends an EventParam with device, time, user phone and version
 * to the shared Constans.list. Without a View argument or a resource id, the method runs with
 * nothing recorded.
 */
package com.zenratix.utils.statistics;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hutool.core.util.PinyinUtil;

import com.zenratix.app.MyApplication;
import com.zenratix.bean.EventParam;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClickStatiscsAspect {

    @Pointcut("execution(@com.zenratix.utils.statistics.ClickStatiscs * *(..))")
    public void methodAnnotated() {
    }

    /**
     * This field is cleared at the start of each call, so a view with no text found gives an empty
     * label.
     */
    private String text = "";

    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable{
        View view = null;
        text = "";
        Object[] args = joinPoint.getArgs();
        // Only the first View among the arguments is used, e.g. the v in onClick(View v).
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view instanceof TextView) {
            text = PinyinUtil.getPinYin(((TextView) view).getText() + "");
        }
        if (view instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout) view;
            int childCount = layout.getChildCount();
            // Each TextView child overwrites the label, so with several children the last one
            // wins.
            for (int i = 0; i < childCount; i++) {
                View childAt = layout.getChildAt(i);
                if (childAt instanceof TextView) {
                    text = PinyinUtil.getPinYin(((TextView) childAt).getText() + "");
                }
            }
        }
        if (view instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) view;
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = layout.getChildAt(i);
                if (childAt instanceof TextView) {
                    text = PinyinUtil.getPinYin(((TextView) childAt).getText() + "");
                }
            }
        }
        if (view instanceof Button) {
            text = PinyinUtil.getPinYin(((Button) view).getText() + "");
        }
        if (view == null) {
            joinPoint.proceed();
            return;
        }
        String entryName;
        try {
            // A view with no id, or with one not from resources, throws NotFoundException here;
            // the click then runs unrecorded.
            entryName = MyApplication.context.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            joinPoint.proceed();
            return;
        }
        EventParam eventParam = new EventParam();
        eventParam.setAppName("com.zenratix.kankan");
        eventParam.setDeviceId(OtherUtils.getOaid().replace(":",""));
        // The time is formatted to the second in the device's default time zone.
        eventParam.setEventTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
        eventParam.setFromModel("1");
        if (Constans.user != null) {
            eventParam.setUnTel(Constans.user.getTelphone());
        } else {
            eventParam.setUnTel("");
        }
        eventParam.setVersion(OtherUtils.getVersionCode(MyApplication.context) + "");
        // When getInstansofValue(entryName) is true the name stands alone; otherwise the label
        // follows after a comma, e.g. entry btn_ok with label L gives btn_ok,L.
        if (OtherUtils.getInstansofValue(entryName)) {
            eventParam.setEventName(entryName);
        } else {
            eventParam.setEventName(entryName + "," + text);
        }
        // The event is queued before the wrapped method runs, so it stays recorded even if the
        // click handler throws.
        Constans.list.add(eventParam);
        if (view==null){
            return;
        }
        joinPoint.proceed();
    }
}
