/*
 * Simulates a pet's daily activity figures. refreshData adds random step, calorie, slipperyTime
 * and sleepTime values once per new hour of the day, and zeroes them first when the last update
 * was on an earlier day. Several getters derive their result from stepCount or the calorie parts
 * on each call instead of returning what a setter stored. The hourly and daily guards rely on
 * lastHour and lastMill, which only refreshData changes.
 */
package com.zw.petwise.beans.response;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.zw.petwise.utils.ActivityUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

import timber.log.Timber;

public class PetDeviceBean implements Serializable {
    private int stepCount;//总步数
    private int stepState;//步数状态
    /**
     * Drawn once per instance from ActivityUtil.getRandomNumber(100,600); refreshData never
     * changes it.
     */
    private int ranking=ActivityUtil.getRandomNumber(100,600);//散步排名


    private int todayConsume;
    private int baseConsume;//基础卡路里消耗量
    private int mostionConsume;//动态卡路里消耗量
    private float mostionDistange;//移动距离

    private float slipperyTime;//滑板时间
    private float sleepTime;//睡觉时间

    /**
     * Starts at -1, which no hour of the day (0-23) equals, so the first refreshData call always
     * applies an hourly increment.
     */
    private int lastHour=-1;
    /**
     * Zero is the epoch, not today, so the first refreshData call also resets the daily counters;
     * it is updated only when the hour changes.
     */
    private long lastMill=0;

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getStepState() {
        // Recomputed from stepCount on every call, so a value given to setStepState is
        // overwritten: 14999 steps gives 0, 15000 gives 1.
        if (stepCount>=15000){
            stepState=1;
        }else {
            stepState=0;
        }
        return stepState;
    }

    public void setStepState(int stepState) {
        this.stepState = stepState;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getTodayConsume() {
        // The sum is recomputed on each call, overriding setTodayConsume; for example, base 120
        // plus motion 300 returns 420.
        this.todayConsume=baseConsume+mostionConsume;
        return todayConsume;
    }

    public void setTodayConsume(int todayConsume) {
        this.todayConsume = todayConsume;
    }

    public int getBaseConsume() {
        return baseConsume;
    }

    public void setBaseConsume(int baseConsume) {
        this.baseConsume = baseConsume;
    }

    public int getMostionConsume() {
        return mostionConsume;
    }

    public void setMostionConsume(int mostionConsume) {
        this.mostionConsume = mostionConsume;
    }

    public float getSlipperyTime() {
        return slipperyTime;
    }

    public void setSlipperyTime(float slipperyTime) {
        this.slipperyTime = slipperyTime;
    }

    public float getMostionDistange() {
        // Derived from steps at 1500 per unit and rounded half-up to two decimals, so the setter's
        // value is ignored; 4000 steps gives 2.666… and returns 2.67.
        this.mostionDistange=(stepCount/1500f)*1f;
        BigDecimal b = new BigDecimal(mostionDistange);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void setMostionDistange(float mostionDistange) {
        this.mostionDistange = mostionDistange;
    }

    public float getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(float sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void refreshData(){
        int time=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Timber.e("TimeUtils.getTimeSpanByNow(lastMill, TimeConstants.DAY)  = "+TimeUtils.getTimeSpanByNow(lastMill, TimeConstants.DAY));
        // A last update on an earlier day zeroes the daily counters before this hour's increment,
        // so a new day starts from zero; ranking is kept.
        if (!TimeUtils.isToday(lastMill)){
            stepCount=0;
            baseConsume=0;
            mostionConsume=0;
            slipperyTime=0;
            sleepTime=0;
        }
        // Runs at most once per distinct hour value; later calls within the same hour change
        // nothing.
        if (time!=lastHour){
            lastHour=time;
            lastMill=System.currentTimeMillis();
            // Increments scale with the hour, so hour 0 adds no steps or base calories; at hour
            // 10, a draw of 300 adds 3000 steps.
            stepCount+=ActivityUtil.getRandomNumber(100,600)*time;
            baseConsume+=ActivityUtil.getRandomNumber(5,20)*time;
            // Uses the running total after this hour's steps, truncated to hundreds: 3050 steps
            // gives 30 times a 1-10 draw.
            mostionConsume+=(stepCount/100)*ActivityUtil.getRandomNumber(1,10);
            // The 13 o'clock test comes first, so at 21 or later an unset value still gets a 1-2
            // draw; the 2-4 draw replaces only a value above 0 and up to 2.
            if (time>=13 && slipperyTime<=0){
                slipperyTime=ActivityUtil.getRandomNumber(1f,2f);
            }else if (time>=21 && slipperyTime<=2){
                slipperyTime=ActivityUtil.getRandomNumber(2f,4f);
            }
            // Same pattern: a zero value first gets a 6-8 draw, and from 18 o'clock a value above
            // 0 and up to 8 is replaced by a 10-14 draw.
            if (time>=9 && sleepTime<=0){
                sleepTime=ActivityUtil.getRandomNumber(6f,8f);
            }else if (time>=18 && sleepTime<=8){
                sleepTime=ActivityUtil.getRandomNumber(10f,14f);
            }

        }
    }


}
