/*
 * Data for one level: its image list and its answer text. Gson fills the answer from the JSON key
 * "word".
 */
package uz.fonus.zukko.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Level
{
	private List<String> images;

	@SerializedName("word")
	private String answer;

	public List<String> getImages()
	{
		return images;
	}

	public String getAnswer()
	{
		return answer;
	}
}
