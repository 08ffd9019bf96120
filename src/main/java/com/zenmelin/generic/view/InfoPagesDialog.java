package com.zenmelin.generic.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Paged help card. pageResources holds three ids per page (title, description, image), and -1
 * leaves that slot empty.
 */
public class InfoPagesDialog extends ViewHelper {

    int currentPage;
    private int[] pageResources;
    private ImageView[] pageIndicators;

    public InfoPagesDialog(int... pageRes) {
        pageResources = pageRes;

        // There are length / 3 pages and trailing extra ids are ignored. For example, 7 ids give 2
        // pages. Indicators and swiping exist only from 4 ids upwards.
        if(pageRes.length > 3) {
            pageIndicators = new ImageView[pageRes.length / 3];
        }

    }

    private final void showPage(int pageNo) {
        try {
            boolean exists = true;

            // Swiping back from the first page wraps to the last one. For example, with 9 ids, -1
            // becomes 2.
            if (pageNo < 0) {
                pageNo = (pageResources.length / 3) - 1;
            }

            // Swipe through the pages and hide if there are no more pages
            if (pageNo >= pageResources.length / 3) {
                // Remove listener to prevent loop swipes
                findImageView(currentView, ViewIds.imageview).setOnTouchListener(null);
                toggle();
                // Past the last page, the dialog closes instead of wrapping, and no page fields
                // are written.
                exists = false;
                pageNo = 0;
            }

            // Exits if there are no more pages left.
            if(exists) {
                currentPage = pageNo;
                // Each field is cleared first, so a -1 slot does not keep the previous page's
                // content.
                setTextString(currentView, ViewIds.title, ""); // Clears text
                if (pageResources[(pageNo * 3)] != -1) {
                    setTextFromRes(currentView, ViewIds.title, pageResources[(pageNo * 3)]);
                }
                setTextString(currentView, ViewIds.desc, ""); // Clears text
                if (pageResources[(pageNo * 3) + 1] != -1) {
                    setTextFromRes(currentView, ViewIds.desc, pageResources[(pageNo * 3) + 1]);
                }
                // Resource 0 clears the image.
                findImageView(currentView, ViewIds.imageview).setImageResource(0);
                if (pageResources[(pageNo * 3) + 2] != -1) {
                    findImageView(currentView, ViewIds.imageview).setImageResource(pageResources[(pageNo * 3) + 2]);
                }

                if(pageIndicators != null) {
                    for (ImageView indicator : pageIndicators) {
                        indicator.setImageResource(DrawableIds.page_off);
                    }
                    // pageNo is in range here, because there is one indicator per page.
                    pageIndicators[pageNo].setImageResource(DrawableIds.page_on);
                }
            }

        } catch (Exception e) {
            CrashReporter.reportException(e);
        }



    }

    /**
     * Shows the info pages and stores false under the given key.
     * @param prefKey the pref key.
     * @param resourceIds (text-text-img, text-text-img, ...),
     *                    three resources per page identified by the id parameter.
     */
    public static final void showOnce(long prefKey, int... resourceIds) {
        try {
            // If showing throws, the flag stays unwritten and the pages can appear again.
            new InfoPagesDialog(resourceIds).toggle();
            ValueDatabase.putBooleanValue(prefKey, false);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }


    }

    /**
     * Reads the flag stored under the key of an info page.
     * @param prefKey the key that is attached to the info page.
     * @return the stored flag, true if none was stored yet; false on error.
     */
    public static final boolean wasShown(long prefKey) {
        boolean b = false;
        try {
            // Callers get true until showOnce has stored false for this key.
            b = ValueDatabase.getBooleanValue(prefKey);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        return b;
    }


    /**
     * Shows the info pages and binds the corresponding callbacks.
     */
    @Override
    public final void toggle() {

        currentView = showInContainer(LayoutIds.layout_info);

        if (currentView != null) {

            setCardSize(currentView, 9, 9);

            setClickListenerAll(currentView, this, ViewIds.ok);

            if(pageIndicators != null) {

                try {
                    ViewGroup g = findViewGroup(currentView, ViewIds.container);
                    g.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    ImageView curr;

                    // One indicator is inflated per page, in page order.
                    for(int i = 0; i < pageIndicators.length; i++) {
                        curr = (ImageView) inflater.inflate(LayoutIds.layout_info_page, g, false);
                        pageIndicators[i] = curr;
                        g.addView(curr);
                    }
                } catch (Exception e) {
                    CrashReporter.reportException(e);
                }

                // Swiping is attached only with several pages, so a single page can be closed only
                // with ok.
                findImageView(currentView, ViewIds.imageview).setOnTouchListener(new SwipeListener() {
                    @Override
                    public void onSwipeRight() {
                        // Right swipes go back a page and left swipes go forward.
                        showPage(currentPage - 1);
                    }

                    @Override
                    public void onSwipeLeft() {
                        showPage(currentPage + 1);
                    }
                });
            }

            showPage(0);

        }
    }

    /**
     * Called by the ok button; closes the dialog.
     * @param v the button that was clicked.
     */
    @Override
    public final void onClick(View v) {
        clearClickListeners(currentView, ViewIds.ok);
        toggle();
    }

}
