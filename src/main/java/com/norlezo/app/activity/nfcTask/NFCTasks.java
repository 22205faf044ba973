/*
 * Hosts the task screens: onCreate shows the MultiTaskList fragment, and a floating action button
 * opens a two-card menu leading to a SimpleTask or MultiTask form. Opening a form closes the menu
 * and hides the button through hideFab, which MultiTaskList also calls before its edit form.
 * onBackPressed undoes this by restoring the title, then showing and re-enabling the button before
 * normal back handling. fabMenuOpen records which animation set plays next. All four animations
 * are loaded in onCreate, so they exist before any click reaches toggleFabMenu.
 */
package com.norlezo.app.activity.nfcTask;

import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;
import com.norlezo.app.activity.nfcwrite.BaseWritingActivity;

public class NFCTasks extends BaseWritingActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_drawer)
    ImageView imgDrawer;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.fab_simple_task)
    CardView fabSimpleTask;
    @BindView(R.id.fab_multi_task)
    CardView fabMultiTask;


    private Animation fabOpenAnim;
    private Animation fabCloseAnim;
    private Animation rotateForwardAnim;
    private Animation rotateBackwardAnim;

    /**
     * Starts false, so the first tap on the button plays the open animations.
     */
    boolean fabMenuOpen;

    /**
     * Static so a fragment can hide this activity's button after looking it up itself.
     */
    public static void hideFab(FloatingActionButton fab) {
        // Assumes the button's parent is a CoordinatorLayout; other layout params would fail this
        // cast.
        FloatingActionButton.Behavior behavior = (FloatingActionButton.Behavior)
                ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior();

        if (behavior != null) {
            // Switches off the behavior's automatic hiding; onBackPressed turns it back on.
            behavior.setAutoHideEnabled(false);
        }

        fab.hide();
        // Also made unclickable so the hidden button takes no taps.
        fab.setClickable(false);
    }


    /**
     * Flips between open and closed: it rotates the main button, animates both cards and sets
     * their clickability to match.
     */
    private void toggleFabMenu() {
        if (fabMenuOpen) {
            fab.startAnimation(rotateBackwardAnim);
            fabMultiTask.startAnimation(fabCloseAnim);
            fabSimpleTask.startAnimation(fabCloseAnim);
            fabMultiTask.setClickable(false);
            fabSimpleTask.setClickable(false);
            fabMenuOpen = false;
        } else {
            fab.startAnimation(rotateForwardAnim);
            fabMultiTask.startAnimation(fabOpenAnim);
            fabSimpleTask.startAnimation(fabOpenAnim);
            fabMultiTask.setClickable(true);
            fabSimpleTask.setClickable(true);
            fabMenuOpen = true;
        }
    }

    @Override
    public void onBackPressed() {
        toolbarTitle.setText(R.string.tasks);
        fab.show();
        FloatingActionButton.Behavior behavior = (FloatingActionButton.Behavior)
                ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).getBehavior();

        if (behavior != null) {
            behavior.setAutoHideEnabled(true);
        }
        fab.setClickable(true);
        // Super runs after the button is restored, so the screen that back returns to finds it
        // visible.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfctasks);
        ButterKnife.bind(this);

        toolbarTitle.setText(R.string.tasks);

        fabOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotateForwardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        showFragment(new MultiTaskList(), "simpleTask", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.img_back, R.id.img_drawer, R.id.fab, R.id.fab_simple_task, R.id.fab_multi_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.img_drawer:
                // The drawer icon's top-left screen coordinates become the anchor point passed to
                // showMenuPopup.
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];
                showMenuPopup(NFCTasks.this, point);

                break;

            case R.id.fab:
                toggleFabMenu();
                break;

            case R.id.fab_simple_task:
                // The cards are tapped while the menu is open, so this flip closes the menu and
                // resets card clickability before the form is shown.
                toggleFabMenu();
                hideFab(fab);
                showFragment(new SimpleTask(), "simpleTask", true);
                break;

            case R.id.fab_multi_task:
                toggleFabMenu();
                hideFab(fab);
                showFragment(new MultiTask(), "multiTask", true);
                break;
        }
    }
}
