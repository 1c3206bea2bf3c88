/* Stand-in for the javax.baja host framework (not available): word wrapping of text: breaks lines at spaces so that
   no line is longer than the given number of characters (a longer single word stays whole). */
package javax.baja.ui.text.commands;

public class WordWrap
{
	public static String wrap(String text, int width)
	{
		if (text == null) return null;
		StringBuilder out = new StringBuilder();
		String[] lines = text.split("\n", -1);
		for (int l = 0; l < lines.length; l++)
		{
			if (l > 0) out.append('\n');
			int len = 0;
			String[] words = lines[l].split(" ");
			for (int i = 0; i < words.length; i++)
			{
				if (len > 0 && len + 1 + words[i].length() > width)
				{
					out.append('\n');
					len = 0;
				}
				else if (i > 0)
				{
					out.append(' ');
					len++;
				}
				out.append(words[i]);
				len += words[i].length();
			}
		}
		return out.toString();
	}
}
