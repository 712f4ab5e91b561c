/*
 * Example program: parses a parameters string and a ports string in the record format of
 * JRPortParameterDataHandler and prints what it finds. With --windows it also opens an editor for
 * each parameter and a JRDebugWindow that shows the printed text.
 */
package com.torrazo.megawizard2.example;

import com.l2fprod.common.beans.editor.AbstractPropertyEditor;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.jrproperty.JRIntegerParamEditor;
import com.torrazo.megawizard2.jrproperty.JRIntegerParameter;
import com.torrazo.megawizard2.jrproperty.JRParameter;
import com.torrazo.megawizard2.jrproperty.JRPort;
import com.torrazo.megawizard2.jrproperty.JRPortParameterDataHandler;
import com.torrazo.megawizard2.jrproperty.JRStringParamEditor;
import com.torrazo.megawizard2.jrproperty.JRStringParameter;
import com.torrazo.megawizard2.jrutilities.JRDebugWindow;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JRExample
{
	/**
	 * Arguments: [--windows] PARAMETERS PORTS, each either the record text or a file holding it.
	 */
	public static void main(String[] args) throws IOException
	{
		List<String> texts = new ArrayList<String>();
		boolean windows = false;
		for (String arg : args)
		{
			if (arg.equals("--windows"))
			{
				windows = true;
			} else
			{
				// An argument that names an existing regular file is replaced by that file's
				// contents, read as UTF-8 and trimmed. Any other argument is taken as the record
				// text itself. For example, a path to a saved record string is read from disk,
				// while `pmn=A@pmt=string` is used as given.
				texts.add(new File(arg).isFile() ?
						new String(Files.readAllBytes(new File(arg).toPath()), StandardCharsets.UTF_8).trim() : arg);
			}
		}
		if (texts.size() != 2)
		{
			// Exactly two positional texts are required, parameters first and ports second;
			// `--windows` may appear anywhere and does not count. Any other count ends the program
			// with exit status 2.
			System.err.println("usage: JRExample [--windows] PARAMETERS PORTS (record text or a file holding it)");
			System.exit(2);
		}

		JRPortParameterDataHandler handler = JRPortParameterDataHandler.create();
		List<JRParameter> parameters = handler.getModuleParamListFromParametersString(texts.get(0));
		// The name is read right after the parameter parse because the port parse resets it; the
		// handler test shows the name becomes "" when a string has no mfn record.
		String moduleName = handler.getExtractedModuleName();
		List<JRPort> ports = handler.getModulePortListFromPortString(texts.get(1));
		// A module name found in the ports string replaces the one from the parameters string, but
		// only when it is non-empty. For example, parameters `mfn=fifo#...` with ports that carry
		// no mfn still print "module: fifo".
		if (!handler.getExtractedModuleName().equals(""))
		{
			moduleName = handler.getExtractedModuleName();
		}

		if (windows)
		{
			// The debug window is created before anything is printed so that the report below
			// reaches it. Its debug-window test shows it captures System.out and System.err, and
			// with echo true the text still reaches the console.
			new JRDebugWindow(true);
			showEditors(parameters);
		}

		System.out.println("module: " + moduleName);
		for (JRParameter parameter : parameters)
		{
			// Any parameter that is not a JRIntegerParameter is cast to JRStringParameter. The
			// handler test shows that parsing keeps only numeric and string records and drops
			// others, such as float.
			Object defValue = (parameter instanceof JRIntegerParameter) ?
					((JRIntegerParameter) parameter).getDefValue() : ((JRStringParameter) parameter).getDefValue();
			StringBuilder ranges = new StringBuilder();
			for (Object object : parameter.getLegalRanges())
			{
				IParameterDescriptor.Range<?> range = (IParameterDescriptor.Range<?>) object;
				// Ranges are joined with ", " and printed as low..high, so a single allowed value
				// such as 8 prints as 8..8.
				ranges.append(ranges.length() == 0 ? "" : ", ").append(range.getLow()).append("..").append(range.getHigh());
			}
			System.out.println("parameter " + parameter.getName() + ": type=" + parameter.getType().getSimpleName() +
					" value=" + parameter.getValueString() + " default=" + defValue + " ranges=[" + ranges + "]" +
					" usage=" + parameter.getCurUsageState() + " alt-usage=" + parameter.getAltUsageState());
		}
		for (JRPort port : ports)
		{
			// width prints the textual width while current-width prints the number. For example,
			// the record `ptw=WIDTH-1@ptcw=8` gives a VHDL width expression of WIDTH-1 and a
			// numeric width of 8.
			System.out.println("port " + port.getName() + ": direction=" + port.getDirection() + " vhdl=" + port.getVhdlType() +
					" width=" + port.getWidthString() + " current-width=" + port.getWidth() + " used=" + port.isUsed() +
					" usage=" + port.getCurUsageState() + " alt-usage=" + port.getAltUsageState());
		}
	}

	/**
	 * Opens one frame with an editor per parameter, offering the values of its legal ranges.
	 */
	private static void showEditors(List<JRParameter> parameters)
	{
		JPanel panel = new JPanel();
		// The vertical BoxLayout stacks, for each parameter, its name label directly above its
		// editor.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for (JRParameter parameter : parameters)
		{
			// Numeric parameters get the integer editor and all others the string editor. Each
			// editor fills its combo box from the parameter's legal ranges, as the editor test
			// shows.
			AbstractPropertyEditor editor = parameter.isNumericType() ? new JRIntegerParamEditor() : new JRStringParamEditor();
			editor.setValue(parameter);
			panel.add(new JLabel(parameter.getName()));
			panel.add(editor.getCustomEditor());
		}
		JFrame frame = new JFrame("Parameters");
		// Closing this frame exits the whole program, including the debug window.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(panel);
		frame.pack();
		frame.setLocation(620, 0);
		frame.setVisible(true);
	}
}
