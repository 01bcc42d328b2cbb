/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo; every getter
 * returns a constant and no state is kept.
 */
package com.ixrenia.stlouisschool;

public final class StLouisCommunitySchoolAppInfo implements org.appcelerator.titanium.ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument is accepted but never stored or read.
	 */
	public StLouisCommunitySchoolAppInfo(org.appcelerator.titanium.TiApplication app)
	{
	}

	/**
	 * Matches BuildConfig.APPLICATION_ID, and getVersion matches BuildConfig.VERSION_NAME, so a
	 * change to either needs the same change here.
	 */
	public String getId() {
		return "com.ixrenia.stlouisschool";
	}

	public String getUrl() {
		return "https://www.northwind-learning.example";
	}

	public String getVersion(){
		return "5.0.5";
	}

	public String getPublisher(){
		return "Alex";
	}

	public String getCopyright(){
		return "2013 by Northwind Learning";
	}

	public String getDescription(){
		return "not specified";
	}
	public String getIcon(){
		return "ic_launcher.png";
	}

	public String getBuildType() {
		return "";
	}

	public String getName(){
		return "Maple Grove Academy";
	}

	public String getGUID(){
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen(){
		return false;
	}

	public String getDeployType() {
		return "production";
	}
}
