package com.calnevan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calnevan.device.Device;
import com.calnevan.device.NoGL;
import com.calnevan.screens.HomeScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesHomeScreen() {
		Device device = Device.launch(NoGL.create());
		assertTrue(device.waitFor(() -> device.screen() instanceof HomeScreen, 20));
		System.out.println(device.describe());
	}
}
