/*
 * Decides when to show a rating layout, using two stored preferences: a state under RATE_STAT and
 * a millisecond timestamp under key 63. While the state is not yet or later, showRatingIfDue
 * checks either a stored count against the threshold or a two-day wait, then shows the layout
 * through toggle. The layout's buttons store a final or later state through recordRateAction.
 */
package com.zenmelin.generic.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

////////////////////////////////////////////////////////////////////////////////////
//PROMPT USER TO RATE THIS APP IF A STORED COUNT REACHES THRESHOLD
//
////////////////////////////////////////////////////////////////////////////////////
public class RatePrompt extends ViewHelper{

	private final static int RATE_NOT_YET=			0;
	private final static int RATE_DID_RATE=			1;
	private final static int RATE_PROMPT_LATER=		2;
	private final static int RATE_PROMPT_NEVER=		3;


	public static final void showRatingIfDue(RatingCondition c, int threshold){

		boolean ok=false;
		int rateStat=getIntPref("RATE_STAT", RATE_NOT_YET);
		if(rateStat==RATE_NOT_YET || rateStat==RATE_PROMPT_LATER){

			try{
				if(rateStat==RATE_NOT_YET){
					// Example: with threshold 5 and a stored count of 5 the check passes; the
					// state stays not yet, so later calls keep rechecking the count.
					int n=getPrefInt((byte)1, 0);
					if(n>=threshold) ok=true;
					else ok=false;

					if(ok){
						setPrefString((byte)63, ""+System.currentTimeMillis());
					}
				}else{
					long ms=System.currentTimeMillis();
					long lastTime=Long.valueOf(getPrefString((byte)63, ""+ms));//get last time click prompt later
					long dayInMS=86400000L;//24h

					long passed=ms-lastTime;
					// Two days is 172800000 ms. A missing timestamp defaults to now, giving passed
					// 0; an unparsable one throws and ends in the catch with ok false. The stamp
					// is reset even if condition c then rejects, which restarts the wait.
					if(passed>=dayInMS*2){//2 days for next reprompt
						setPrefString((byte)63, ""+System.currentTimeMillis());
						ok=true;
					}else{
						ok=false;
					}
				}
			}catch(Exception e){
				ok=false;
			}

			// toggle here puts the rating layout on screen.
			if(ok && (c==null || c.isSatisfied()))
				new RatePrompt().toggle();
		}
	}


	private final void recordRateAction(int action){
		saveIntPref("RATE_STAT", action);
		// Stamping the time here makes a later choice start its two-day wait from the click.
		setPrefString((byte)63, ""+System.currentTimeMillis());
	}

	/**
	 * Package-private and static so that AboutView's rate button can call it; it uses the shared
	 * activity field.
	 */
	static final void openPlayStore(){
		String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        activity.startActivity(intent);
	}

	@Override
	public final void toggle() {
		currentView=showInContainer(LayoutIds.layout_rating);

		if(currentView!=null){
			setClickListenerAll(currentView, this, ViewIds.rate_now, ViewIds.later, ViewIds.no_thanks);
		}
	}
	@Override
	public final void onClick(View src) {
		int id=src.getId();
		if(id==ViewIds.no_thanks){
			recordRateAction(RATE_PROMPT_NEVER);
		}else if(id==ViewIds.later){
			recordRateAction(RATE_PROMPT_LATER);
		}else if(id==ViewIds.rate_now){
			recordRateAction(RATE_DID_RATE);
			openPlayStore();
		}

		toggle();
	}
}
