/*
 * Mutable state of one letter tile: its symbol, answer slot, source button, and the in-answer-box
 * and hidden states. An index of -1 means that position is not assigned. objClone copies every
 * private field into a new Letter, but the public isHint flag is left false in the copy.
 */
package uz.fonus.zukko.model;

public class Letter
{
	private String symbol;
	/**
	 * Position in the answer row, or -1 while the letter is not placed there.
	 */
	private int answerIndex = -1;
	private boolean isRightAnswerLetter = false;
	private boolean isInAnswerBox = false;
	private boolean isHidden = false;
	/**
	 * Index of the letter button this tile belongs to, or -1 when none is set.
	 */
	private int buttonIndex = -1;

	public boolean isHint = false;

	public Letter(String symbol)
	{
		this.symbol = symbol;
	}

	/**
	 * Used by Utils.textToLetters with true, so every letter built from the answer text counts as
	 * a right-answer letter.
	 */
	public Letter(String s, boolean isAnswerLetter)
	{
		symbol = s;
		isRightAnswerLetter = isAnswerLetter;
	}

	public boolean isHidden()
	{
		return isHidden;
	}

	public void setIsHidden(boolean isHidden)
	{
		this.isHidden = isHidden;
	}

	public String getSymbol()
	{
		return symbol;
	}

	public void setSymbol(String symbol)
	{
		this.symbol = symbol;
	}

	public int getAnswerIndex()
	{
		return answerIndex;
	}

	public void setAnswerIndex(int answerIndex)
	{
		this.answerIndex = answerIndex;
	}

	public boolean isInAnswerBox()
	{
		return isInAnswerBox;
	}

	public void setIsInAnswerBox(boolean inAnswerBox)
	{
		isInAnswerBox = inAnswerBox;
	}

	public boolean isRightAnswerLetter()
	{
		return isRightAnswerLetter;
	}

	public void setIsRightAnswerLetter(boolean rightAnswerLetter)
	{
		isRightAnswerLetter = rightAnswerLetter;
	}

	public int getButtonIndex()
	{
		return buttonIndex;
	}

	public void setButtonIndex(int buttonIndex)
	{
		this.buttonIndex = buttonIndex;
	}

	public Letter objClone()
	{
		Letter cloned = new Letter(symbol);
		cloned.answerIndex = this.answerIndex;
		cloned.isInAnswerBox = this.isInAnswerBox;
		cloned.isRightAnswerLetter = this.isRightAnswerLetter;
		cloned.buttonIndex = this.buttonIndex;
		cloned.isHidden = this.isHidden;
		return cloned;
	}
}
