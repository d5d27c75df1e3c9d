/*
 * Static helpers that keep power-up counts, per-level reward flags and a free-coin count as
 * integers through CloudSynchronizer. Each counter change fetches the current value and then
 * pushes the new one.
 */
package com.calnevan.wordjigsawOne.utils;

import com.calnevan.cloudsync.CloudSynchronizer;

public class PowerUpUtils {

    private  static final String KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME = "KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME";
    private  static final String KEY_WORD_REVIEL = "KEY_WORD_REVIEL";
    private static final String KEY_GRID_REVIEL = "KEY_GRID_REVIEL";
    private static final String KEY_MEGNET = "KEY_MEGNET";
    private static final String KEY_REWARD_GIVEN_ON_LEVEL_ = "KEY_REWARD_GIVEN_ON_LEVEL_";
    private static final String KEY_FREE_COINS_GIVEN = "KEY_FREE_COINS_GIVEN";

    public static int getNumOfWordRevielPower(){

        // A stored 0 marks the first read. The flag is pushed before the grant of 2 because
        // earnWordRevielPower reads the count back through this method, and the flag keeps that
        // inner call from granting again.
        int status = CloudSynchronizer.getInstance().fetchInt(KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME);

        // first time fetch
        if (status==0){
            CloudSynchronizer.getInstance().pushInt(KEY_FETCHING_WORD_POWER_FOR_FIRST_TIME,1);
            earnWordRevielPower(2);
        }

        return CloudSynchronizer.getInstance().fetchInt(KEY_WORD_REVIEL);
    }
    public static void earnWordRevielPower(int num){
        CloudSynchronizer.getInstance().pushInt(KEY_WORD_REVIEL,getNumOfWordRevielPower()+num);
    }
    public static void wordPowerUsed(){
        // No lower bound is checked here, so a call when the count is 0 stores -1; the same holds
        // for the other used methods.
        CloudSynchronizer.getInstance().pushInt(KEY_WORD_REVIEL,getNumOfWordRevielPower()-1);
    }

    public static int getNumOfMegnetPower(){
        return CloudSynchronizer.getInstance().fetchInt(KEY_MEGNET);
    }

    public static void earnMegnetPower(int num){
        CloudSynchronizer.getInstance().pushInt(KEY_MEGNET,getNumOfMegnetPower()+num);
    }
    public static void megnetPowerUsed(){
        CloudSynchronizer.getInstance().pushInt(KEY_MEGNET,getNumOfMegnetPower()-1);
    }

    public static int getNumOfGridRevielPower(){
        return CloudSynchronizer.getInstance().fetchInt(KEY_GRID_REVIEL);
    }

    public static void earnGridRevielPower(int num){
        CloudSynchronizer.getInstance().pushInt(KEY_GRID_REVIEL,getNumOfGridRevielPower()+num);
    }
    public static void gridPowerUsed(){
        CloudSynchronizer.getInstance().pushInt(KEY_GRID_REVIEL,getNumOfGridRevielPower()-1);
    }

    public static void rewardGivenOnLevel(int levelNum,boolean flag){
        // Each level gets its own key, such as KEY_REWARD_GIVEN_ON_LEVEL_7 for level 7, stored as
        // 1 or 0.
        CloudSynchronizer.getInstance().pushInt(KEY_REWARD_GIVEN_ON_LEVEL_+levelNum,flag ? 1 : 0);
    }
    public static boolean isRewardGivenOnLevel(int levelNum){
        // Only a stored 1 counts as given.
        return CloudSynchronizer.getInstance().fetchInt(KEY_REWARD_GIVEN_ON_LEVEL_+levelNum)==1;
    }
    public static int getFreeCoinsGiven(){
        return CloudSynchronizer.getInstance().fetchInt(KEY_FREE_COINS_GIVEN);
    }
    public static void setFreeCoinsGiven(int num){
        // Overwrites the stored count rather than adding to it.
        CloudSynchronizer.getInstance().pushInt(KEY_FREE_COINS_GIVEN,num);
    }
}
