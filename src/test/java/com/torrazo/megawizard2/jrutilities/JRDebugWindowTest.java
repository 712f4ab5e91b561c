/*
 * Tests that a JRDebugWindow, once built, captures System.out and System.err into its text pane.
 * It copies the text on to the streams that were in place when it was built only when echo is
 * true. check() points both streams at a buffer before building the window, so the buffer plays
 * the console. The finally block restores the streams and disposes of the window, so later tests
 * print normally.
 */
package com.torrazo.megawizard2.jrutilities;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.Test;

public class JRDebugWindowTest
{
	private static void check(boolean echo, String expectedConsole)
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		System.setErr(new PrintStream(console, true));
		JRDebugWindow window = new JRDebugWindow(echo);
		try
		{
			System.out.print("hello");
			System.err.print("oops");
			System.out.flush();
			System.err.flush();
			JTextPane pane = (JTextPane) ((JScrollPane) window.getContentPane()).getViewport().getView();
			assertEquals("hellooops", pane.getText());
			assertEquals(expectedConsole, console.toString());
		} finally
		{
			System.setOut(out);
			System.setErr(err);
			window.dispose();
		}
	}

	@Test
	public void outAndErrReachTheWindowAndEchoWhenAsked()
	{
		check(true, "hellooops");
		check(false, "");
	}
}
