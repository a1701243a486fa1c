/*
 * Splits a word into upper-cased Letter tiles, treating "O‘" and "G‘" as single letters. Every
 * tile is marked as a right-answer letter.
 */
package uz.fonus.zukko;

import java.util.ArrayList;
import java.util.List;

import uz.fonus.zukko.model.Letter;

public class Utils
{
	public static List<Letter> textToLetters(String text)
	{
		List<Letter> letters = new ArrayList<>();
		// Upper-casing comes first so that a lowercase "g‘" also matches; for example "g‘oz" gives
		// "G‘", "O", "Z". Empty text gives an empty list.
		String s = text.toUpperCase();
		while (!s.isEmpty())
		{
			if (s.startsWith("O‘") || s.startsWith("G‘"))
			{
				letters.add(new Letter(s.substring(0, 2), true));
				s = s.substring(2);
			}
			else
			{
				letters.add(new Letter(s.substring(0, 1), true));
				s = s.substring(1);
			}
		}

		return letters;
	}
}
