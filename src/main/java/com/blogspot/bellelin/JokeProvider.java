/*
 * Holds a counter capped at COUNTER_LIMIT and a fixed list of text entries split on commas, from
 * which nextJoke returns one entry chosen at random.
 */
package com.blogspot.bellelin;

import java.util.Random;

public class JokeProvider
{
	final TipsHost host;
	private int count;
	private String[] jokes;
	private Random random;


	// Upper limit of the counter
	private static final int COUNTER_LIMIT = 10;


	
	public JokeProvider(TipsHost host)
	{
		this.host = host;

		resetCounter();

		random = new Random();

		jokes = "做浮誇吧,最快樂你也叫我最心痛,最渴望卻也叫我猜不中".split(",");
	}

	public void resetCounter()
	{
		count = 0;
	}

	public void clearCounter()
	{
		count = 0;
	}

	public void incrementCounter()
	{
		// The cap keeps count at 10 or below, so isLimitReached stays true until resetCounter or
		// clearCounter sets it back to 0.
		if (count < COUNTER_LIMIT)
		{
			++count;
		}
	}

	public boolean isLimitReached()
	{
		return (count >= COUNTER_LIMIT);
	}

	public String nextJoke()
	{
		String text = null;

		if (jokes != null && jokes.length > 0)
		{
			int index = random.nextInt(jokes.length);
			text = jokes[index];
		}

		return text;
	}

}
