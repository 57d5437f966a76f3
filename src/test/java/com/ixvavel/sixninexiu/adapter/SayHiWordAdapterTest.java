/*
 * Builds the greeting-word adapter over one word, then creates and binds its first row by hand
 * under Robolectric. It checks that the row's content_tv shows exactly that word's text.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SayHiWordBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The greeting word list shows each word in its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SayHiWordAdapterTest {

    @Test
    public void aWordRowShowsItsWord() {
        Application app = RuntimeEnvironment.getApplication();
        // The second constructor argument is the bean's boolean flag. It is false here, and the
        // test reads only the word text.
        SayHiWordAdapter adapter = new SayHiWordAdapter(app,
                new ArrayList<>(List.of(new SayHiWordBean("有些话想说给你听", false))));
        // A bare FrameLayout is the parent the row layout is inflated into. View type 0 is passed
        // as the row type.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // Binding position 0 fills the holder from the only bean in the list. Before this call the
        // TextView holds only what the inflated layout gives it.
        adapter.onBindViewHolder(row, 0);
        assertEquals("有些话想说给你听", ((TextView) row.getView(R.id.content_tv)).getText().toString());
    }
}
