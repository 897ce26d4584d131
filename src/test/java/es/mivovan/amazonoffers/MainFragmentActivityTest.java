package es.mivovan.amazonoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import es.mivovan.amazonoffers.c.SpinnerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    /** Starts the manifest's launcher activity, as a launcher would, and lets it reach resumed. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    private static String row(Activity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        return ((SpinnerItem) spinner.getAdapter().getItem(position)).getText();
    }

    @Test
    public void launchFillsTheSpinnersFromTheAppsOptions() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        App app = (App) RuntimeEnvironment.getApplication();

        assertTrue(activity instanceof MainFragmentActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertEquals("España", row(activity, R.id.spPaises, 0));
        assertEquals(app.getOptionSource().categories().get(9).getText(), row(activity, R.id.spCategorias, 9));
        assertEquals(app.getOptionSource().sortOrders().get(4).getText(), row(activity, R.id.spOrdenarPor, 4));
        assertEquals("90%", row(activity, R.id.spDescuentoDesde, 9));
        assertEquals("99%", row(activity, R.id.spDescuentoHasta, 9));
        assertEquals(app.getOptionSource().ratingOptions().get(4).getText(), row(activity, R.id.spValoracion, 4));
    }
}
