/*
 * Defines a minimal BaseBindingFragment subclass whose binding factory builds a FrameLayout
 * holding one view with the btn_back id. The page is attached to a bare activity to check that
 * findViewById reaches that view and that clicking it finishes the activity. The empty initView
 * and loadData leave the base class's own wiring as the only behaviour under test.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppGlobals;

/** A page built from a view binding whose layout has a back button: the button closes the screen, and the page finds its views by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseBindingFragmentTest {

    /**
     * Public and static with a no-argument constructor, as the fragment framework needs in order
     * to recreate it.
     */
    public static class BackPage extends BaseBindingFragment<ViewBinding> {
        public BackPage() {
            // The factory takes inflater, parent and attach like a binding's inflate method, and
            // returns a binding over the layout built here.
            super((inflater, parent, attach) -> {
                FrameLayout root = new FrameLayout(inflater.getContext());
                View back = new View(inflater.getContext());
                back.setId(R.id.btn_back);
                root.addView(back);
                // A ViewBinding lambda whose one method, getRoot, returns the frame, so the base
                // fragment treats the frame as the page's root.
                return () -> root;
            });
        }

        @Override
        public void initView() {
        }

        @Override
        public void loadData() {
        }
    }

    @Test
    public void theBackButtonClosesTheScreen() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BackPage page = new BackPage();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View back = page.findViewById(R.id.btn_back);
        assertNotNull(back);
        back.performClick();
        // isFinishing turns true once finish has been called, which the click on the back view is
        // expected to cause.
        assertTrue(screen.isFinishing());
    }
}
