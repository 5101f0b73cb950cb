/*
 * Checks the two WebView pages, About and Primes. Each activity must load its own asset page, and
 * its WebViewClient decides where a tapped link goes. links() reads that same asset file and
 * returns every href value in page order. The tests then tap the page's real links rather than
 * fixed strings.
 */
package com.brirotro.MathRefFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	
	/** Checks that the activity loads its asset page, and returns the links that the page holds. */
	static String[] links(Activity activity, String page) throws Exception {
		WebView web = (WebView) activity.findViewById(R.id.webkit);
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		InputStream in = activity.getAssets().open(page);
		// The \A delimiter makes next() return the whole stream as one token; the group captures
		// each quoted href value up to its closing quote.
		Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		StringBuilder found = new StringBuilder();
		while (href.find()) {
			found.append(href.group(1)).append(' ');
		}
		// The values are joined with spaces and then split, so a link holding a space becomes two
		// entries, and a page with no href gives one empty string.
		return found.toString().trim().split(" ");
	}
	
	@Test
	public void aboutSendsMailLinksToAMailChooserAndOthersToTheBrowser() throws Exception {
		About about = Robolectric.buildActivity(About.class).setup().get();
		WebView web = (WebView) about.findViewById(R.id.webkit);
		WebViewClient client = shadowOf(web).getWebViewClient();
		String[] links = links(about, "about.html");
		// about.html must hold exactly two links, with the mail link first.
		assertEquals(2, links.length);
		assertTrue(links[0].startsWith("mailto:"));
		// A true result means the client handled the link itself instead of letting the WebView
		// load it.
		assertTrue(client.shouldOverrideUrlLoading(web, links[0]));
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@mathref.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Math Ref Android Comment", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(client.shouldOverrideUrlLoading(web, links[1]));
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(links[1]), view.getData());
	}
	
	@Test
	public void primesReloadsItsPageOnAnyLink() throws Exception {
		Primes primes = Robolectric.buildActivity(Primes.class).setup().get();
		WebView web = (WebView) primes.findViewById(R.id.webkit);
		String[] links = links(primes, "primes.html");
		// Loading about:blank first means the last-URL check below passes only if the tap loaded
		// primes.html again.
		web.loadUrl("about:blank");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links[0]));
		assertEquals("file:///android_asset/primes.html", shadowOf(web).getLastLoadedUrl());
		// The reload stays inside the WebView, so no activity may be started.
		assertEquals(null, shadowOf(primes).getNextStartedActivity());
	}
}
