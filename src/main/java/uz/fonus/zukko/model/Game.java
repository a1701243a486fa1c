/*
 * Holds the list of game levels; with no setter or constructor, levels stays null unless it is
 * filled reflectively.
 */
package uz.fonus.zukko.model;

import java.util.List;

public class Game
{
	private List<Level> levels;

	public List<Level> getLevels()
	{ return levels; }
}
