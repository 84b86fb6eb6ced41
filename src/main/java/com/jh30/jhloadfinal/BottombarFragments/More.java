package com.jh30.jhloadfinal.BottombarFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.jh30.jhloadfinal.MoreActivities.BalanceInquiry;
import com.jh30.jhloadfinal.MoreActivities.LoadSharing;
import com.jh30.jhloadfinal.MoreActivities.PrefixChecker;
import com.jh30.jhloadfinal.R;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.thekhaeng.pushdownanim.PushDownAnimList;

/**
 * The "More" tab. Each card opens its own activity.
 */
public class More extends Fragment {
    CardView more_cv_balance_layout, more_cv_prefix_layout, more_cv_loadsharing_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more, container, false);

        // The card lookups must run before initListeners(), which passes these fields to the
        // animation library and compares against them in onClick.
        more_cv_balance_layout = v.findViewById(R.id.more_cv_balance_layout);
        more_cv_prefix_layout = v.findViewById(R.id.more_cv_prefix_layout);
        more_cv_loadsharing_layout = v.findViewById(R.id.more_cv_loadsharing_layout);

        /*
         * Call on initListeners();
         */
        initListeners();

        /*
         * Return View
         */
        return v;
    }

    private void initListeners() {

        /*
         * Library for button press animation
         */

        PushDownAnimList pushDownAnim = PushDownAnim.setPushDownAnimTo(more_cv_balance_layout, more_cv_prefix_layout, more_cv_loadsharing_layout);

        pushDownAnim.setScale(1,8f);
        pushDownAnim.setDurationPush(50);
        pushDownAnim.setDurationRelease(125);
        pushDownAnim.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR);
        pushDownAnim.setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
        // One listener is shared by the cards. onClick tells them apart by view reference, so a
        // click from any other view starts nothing.
        pushDownAnim.setOnClickListener(getClickListener());
    }

    private View.OnClickListener getClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are independent checks. A click matches at most one card, so at most
                // one activity starts.
                if (v == more_cv_balance_layout){
                    Intent intent = new Intent(getActivity(), BalanceInquiry.class);
                    startActivity(intent);
                }
                if (v == more_cv_prefix_layout){
                    Intent intent = new Intent(getActivity(), PrefixChecker.class);
                    startActivity(intent);
                }
                if (v == more_cv_loadsharing_layout){
                    Intent intent = new Intent(getActivity(), LoadSharing.class);
                    startActivity(intent);
                }
            }
        };
    }
}
