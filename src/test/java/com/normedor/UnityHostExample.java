package com.normedor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: runs the plug-in as the Unity host would, one call a line from the file named by
 * -Dcalls (mvn -q test -Dtest=UnityHostExample -Dcalls=src/test/java/com/normedor/calls.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		UnityHost host = new UnityHost(System.out);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			host.run(line);
		}
		host.end();
	}
}
