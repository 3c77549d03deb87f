package com.pelledex.video.status.maker;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import defpackage.StartActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import templateserver.TemplateServer;

/**
 * The start command (README): starts the template server stand-in, launches the app from its
 * launcher in Robolectric, prints the screen it reaches and saves a screenshot under target/.
 * Not part of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TemplateServer server = TemplateServer.start();
        try {
            Activity launcher = AppDriver.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
            System.out.println("screen: " + launcher.getClass().getName() + " " + AppDriver.texts(launcher.getWindow().getDecorView()));
            AppDriver.advance(StartActivity.START_DELAY_MS);
            Activity home = AppDriver.follow(launcher);
            RecyclerView list = home.findViewById(R.id.recyclerView);
            AppDriver.waitUntil("the template feed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
            AppDriver.advance(1000);
            System.out.println("screen: " + home.getClass().getName() + " " + AppDriver.texts(home.getWindow().getDecorView()));
            new File("target").mkdirs();
            AppDriver.screenshot(home, "target/start-screen.png");
            System.out.println("screenshot: target/start-screen.png");
        } finally {
            server.stop();
        }
    }
}
