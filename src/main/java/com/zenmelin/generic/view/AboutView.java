/*
 * Shows the about screen through the ViewHelper base, can inflate extra layouts into it, makes
 * tagged text children follow links, and routes button clicks to a feedback email, a licence
 * dialog, the store page or the ok handler. toggle must run before any click: it stores the
 * container that onClick later hands to clearClickListeners, and it registers this object as the
 * listener for all four buttons.
 */
package com.zenmelin.generic.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class AboutView extends ViewHelper{

	private boolean showLegal=true;
	private ViewGroup container;
	/**
	 * A call with no extra layouts gives an empty array, not null, so the null check in toggle
	 * only matters when null is passed explicitly.
	 */
	public AboutView(boolean showLegal, int...extraLayouts){
		this.showLegal=showLegal;
		this.extraLayouts=extraLayouts;
	}
	private int[] extraLayouts;

	/**
	 * ACTION_SENDTO with a mailto URI limits the chooser to email handlers; the subject joins the
	 * app name and feedback strings with one space, and the body is a fixed greeting.
	 */
	private final void sendFeedbackEmail(){
		//EMAIL
		Intent eMail=new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto","feedback@app.example",null));
		eMail.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.app_name)+" "+getString(StringIds.feedback));
		eMail.putExtra(Intent.EXTRA_TEXT, "Hi:");
		activity.startActivity(Intent.createChooser(eMail,getString(StringIds.send_email)));
	}

	private final void showLicenses(){
		String licenses = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(activity);

		  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		  builder.setTitle("Legal Notices");
		  builder.setMessage(licenses);
		  builder.setPositiveButton(android.R.string.yes,new DismissListener(this));
		  builder.show();
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void toggle() {
		container=showInContainer(LayoutIds.layout_about);

		//CLICKABLE LINKS IN TAGGED TEXT MESSAGES OF THE CONTAINER
		if(container!=null){
			LinkMovementMethod lm = (LinkMovementMethod) LinkMovementMethod.getInstance();

			ViewGroup layout=findViewGroup(container, ViewIds.layout);

			// Extra layouts are inflated before the tag loop so that their tagged text views also
			// get clickable links.
			if(extraLayouts!=null){
				for(int l: extraLayouts){
					layoutInflater.inflate(l, layout, true);
				}
			}

			// Every child with any non-null tag is cast to TextView; a tagged child of another
			// type throws, the error is reported, and the remaining children are skipped.
			try{
				for(int i=0;i<layout.getChildCount();i++){
					if(layout.getChildAt(i).getTag()!=null)
						((TextView)layout.getChildAt(i)).setMovementMethod(lm);
				}
			}catch(Exception ex){
				CrashReporter.reportException(ex);
			}

			//CLICK LISTENER
			setClickListenerAll(container, this, ViewIds.ok, ViewIds.feedback, ViewIds.rate, ViewIds.drive_legal);
			// The legal button already has its listener at this point; hiding it leaves the
			// listener attached.
			if(!showLegal){
				hideViews(container, ViewIds.drive_legal, ViewIds.drive_legal_divider, ViewIds.drive_legal_label);
			}
		}
	}
	@Override
	public final void onClick(View src) {
		int id=src.getId();
		//stuff for layout_about
		if(id==ViewIds.ok){
			// The ok listener is removed before toggle runs again, which repeats showInContainer
			// with the about layout and rewires the buttons if a container comes back.
			clearClickListeners(container, ViewIds.ok);
			toggle();
		}else if(id==ViewIds.feedback){
			sendFeedbackEmail();
		}else if(id==ViewIds.drive_legal){
			showLicenses();
		}else if(id==ViewIds.rate){
			RatePrompt.openPlayStore();
		}
	}
}
