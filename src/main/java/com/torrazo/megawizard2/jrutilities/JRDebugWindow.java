/*
 * Debug window whose constructor shows a scrolling text pane and replaces System.out and
 * System.err with print streams that write into it, standard output in blue and errors in red.
 * Each stream decodes the bytes it receives into a string and appends it to the pane in its
 * colour. When echoing is on, it also writes the bytes to the System.out that was current when
 * that stream was built. Closing the window exits the application.
 */
package com.torrazo.megawizard2.jrutilities;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * The JRDebugWindow is used to display debug messages. 
 * After calling the JRDebugWindow constructor, stderr and stdout streams which are used
 * by java to print text will be redirected to colored text panes in this window.
 *
 */
public class JRDebugWindow extends JFrame
{
	public static final long serialVersionUID=1;

	/**
	 * Creates a JRDebugWindow object. Redirects stdout and stderr to this window.
	 */
	public JRDebugWindow(boolean echoToStdOut)
	{
		//Set default close operation for the frame
        setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        
		final ColorTextPane outputTextPane = new ColorTextPane();
        
        JScrollPane scrollPane = new JScrollPane(outputTextPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
	    setTitle("Debug Window");
	    setContentPane(scrollPane);
		setSize(600,500);
		// The window is shown before the streams are replaced, so later output goes to a visible
		// pane.
		setVisible(true);

		System.setErr(new PrintStream(new JRDebugOutputStream(outputTextPane, echoToStdOut, Color.red)));
		System.setOut(new PrintStream(new JRDebugOutputStream( outputTextPane, echoToStdOut, Color.blue)));
	}
	
	
	public class ColorTextPane extends JTextPane {
		public static final long serialVersionUID=1;
	    
	    /**
	     * Appends str at the end in the given colour. The caret moves to the end, the colour
	     * becomes the input attributes because nothing is selected, and replaceSelection inserts
	     * the text with those attributes. Synchronized, so texts printed by several threads are not
	     * interleaved between these steps.
	     */
	    public synchronized void appendText(String str, Color color) {
	        StyleContext sc = StyleContext.getDefaultStyleContext();
	        
	        AttributeSet aset = sc.addAttribute(SimpleAttributeSet.EMPTY, StyleConstants.Foreground, color);
	        int len = getDocument().getLength();
	        setCaretPosition(len);
	        setCharacterAttributes(aset, false);
	        replaceSelection(str);
	    }
	}
	
	public class JRDebugOutputStream extends OutputStream
	{
	
		boolean		m_echoToStdOut;
		ColorTextPane 	m_textPane;
		Color		m_textColor;
		/**
		 * Replaced in the constructor by System.out as it is at that moment.
		 */
		PrintStream m_stdOut = System.out;
		
		public JRDebugOutputStream(ColorTextPane textPane, boolean echoToStdOut, Color textColor )
		{
			m_textPane = textPane;
			m_textColor = textColor;
			m_stdOut = System.out;
			m_echoToStdOut = echoToStdOut;
		}
		
		@Override public void write(int intVal)
		{
			// Treats the single byte as one character, so each call appends exactly one character.
			char[] charBuffer = new char[1];

			charBuffer[0] =(char) intVal;
			String str = new String(charBuffer);
			m_textPane.appendText(str, m_textColor );
			if ( m_echoToStdOut ) {
				m_stdOut.write(intVal);
			}
		}
		
		@Override public void write(byte[] byteBuffer)
		{
			// Bytes are decoded with the platform default charset.
			String str = new String(byteBuffer, 0, byteBuffer.length);

			m_textPane.appendText(str, m_textColor );
			if ( m_echoToStdOut ) {
				// PrintStream's write(byte[]) declares IOException, so the exception is caught
				// here and ignored.
				try { m_stdOut.write(byteBuffer); } catch (IOException e) { };
			}
		}
		
		@Override public void write(byte[] byteBuffer, int offset, int len)
		{
			String str = new String(byteBuffer, offset, len);

			m_textPane.appendText(str, m_textColor);
			if ( m_echoToStdOut ) {
				m_stdOut.write(byteBuffer, offset, len);
			}
		}
	}
}
