/*
 * Contract for controlling one smart shoe identified by getAddress. Callers register an
 * ISmartShoeCallback, connect, and issue requests such as time sync, profile, mode, sports-data,
 * alert, whitelist and firmware commands. Each request returns a boolean, while replies, progress
 * and notifications come back through the callback methods; close ends use of the shoe.
 */
package com.lenovo.sgd.shoes;

import java.util.Date;

public interface ISmartShoe {
    public void registCallback(ISmartShoeCallback cb);
    public void unregistCallback(ISmartShoeCallback cb);
    public int  getState();
    /**
     * Redeclared so implementations define their own identity; LenovoShoe compares addresses
     * ignoring case.
     */
    public boolean equals(Object obj);
    public String getAddress();
    public boolean connect();
    public boolean   unbond();
    public boolean   getInformation(Constants.LOCATION location);
    public boolean   getSettings();
    public boolean   syncTime(Date date);
    public boolean   setUserProfile(UserProfile prof);
    public boolean   switchMode(Constants.MODE mode);
    public boolean   getSportsData(Date start_date, Date end_date);
    public boolean   setAlertMode(Constants.ALERT_MODE mode, int freq, int repeat, int ocs);
    public boolean   setYueDongMode(Constants.YUEDONG_MODE mode);
    public boolean   getShoeDynamicMsg();
    public boolean   updateFirmware(Constants.LOCATION location, String version, Constants.CODE_REGION region, String fileName);
    public boolean cancelUpdateFirmware();
    public boolean setAlertTime(int time);
    public boolean setLocation(Constants.LOCATION location);
    public boolean setWhiteList(String mac);
    public boolean echoTest(byte[] data);
    public boolean getWhiteList();
    public boolean factoryReset();
    public boolean disconnect();
    public  void close();
}
