/*
 * Root activity with no members; all behaviour is inherited from TiRootActivity.
 */
package com.ixrenia.stlouisschool;

public final class StLouisCommunitySchoolActivity extends org.appcelerator.titanium.TiRootActivity
{
}
