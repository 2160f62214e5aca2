/*
 * The start command (see README): starts the stand-in backend, then the app from its launcher
 * activity under Robolectric; prints what the first screen shows and draws it to
 * target/start.png. Run with:
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppRun.server();
        System.out.println("stand-in server at " + server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        System.out.println("started " + start.getName());
        AppRun.settle(3000);
        for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
            System.out.println("screen: " + text);
        }
        System.out.println("server calls: " + server.calls);
        AppRun.shot(activity, "target/start.png");
        System.out.println("drawn to target/start.png");
    }
}
