package androidx.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.dalvario.vivi.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.FooterBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingGlueTest {

    @Test
    public void moduleLayoutsGetTheirBindingsAndPlainLayoutsNone() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ViewDataBinding footer = DataBindingUtil.inflate(inflater, R.layout.paging_loading_layout, null, false);
        assertTrue(footer instanceof FooterBinding);
        assertTrue(((FooterBinding) footer).footer instanceof io.common.widget.BallPulseFooter);
        assertNull(DataBindingUtil.inflate(inflater, R.layout.state_view_loading, null, false));
    }
}
