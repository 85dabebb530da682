package com.normedor;

import static org.junit.Assert.assertTrue;

import com.talvetro.skyAd.AdManager;
import com.talvetro.skyAd.model.AdConfig;
import com.talvetro.skyAd.model.AdData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.imageio.ImageIO;

/** What the tests share: the host with the Unity activity launched, and SkyAd's configuration. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
	static final PrintStream QUIET = new PrintStream(OutputStream.nullOutputStream());

	UnityHost host;

	AdConfig config;

	@Before
	public void launch() throws Exception {
		host = new UnityHost(QUIET);
		AdManager.getInstance().attach(host.unity);
		config = AdManager.getInstance().getAdConfig();
	}

	/** Asserts what the host printed since the line that begins with from. */
	void expect(String from, String text) {
		String output = host.output.substring(host.output.lastIndexOf(from));
		assertTrue(output, output.contains(text));
	}

	/** A configured house ad whose image is a local PNG file. */
	AdData houseAd(String networkId, int type, int status) throws IOException {
		File image = File.createTempFile("house", ".png");
		image.deleteOnExit();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
		AdData adData = new AdData(type, status, image.toURI().toString(), "http://example.com/" + networkId);
		config.houseAds.put(networkId, adData);
		return adData;
	}
}
