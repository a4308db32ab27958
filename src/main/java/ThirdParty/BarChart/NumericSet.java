package ThirdParty.BarChart;

/**
 * Fixed array of at most 25 ints, of which only the first _length count.
 */
public class NumericSet
{
	private int _length;
	private int _maxLength = 25;
	private int _set[];
	private boolean _debug = false;

	public NumericSet()
	{
		_set = new int[_maxLength];
	}

    // Parse the set from a string of integer numbers,
    // separated by spaces
	public void setFromString(String values)
	{
		int start = 0;
		int space = 0;
		_length = 0;
		// Values past the 25th are ignored.
		while ((_length < _maxLength) && (start < values.length()))
		{
			space = values.indexOf(" ", start);
			if (space == -1) space = values.length();
			_set[_length] = Integer.parseInt(values.substring(start,space));
			// skip to the next digit or minus sign
			while (values.length() > ++space && values.charAt(space) != '-' &&
			   !Character.isDigit((values.charAt(space))))
			{
			}
			start = space;
			_length++;
		}
	}

    // Get a value from the set
	public int value(int index)
	{
		// Indices at or beyond the length read as 0 instead of stale entries.
		if (index >= _length) return 0;
		return _set[index];
	}

    // Get the max value in the set
	public int max()
	{
		// Starts at 0, so a set of only negative values reports 0.
		int max = 0;
		for (int i=0; i<_length; i++)
		{
			if ( max < _set[i]) max = _set[i];
		}
		return max;
	}

    // Get the length
	public int length()
	{
		return _length;
	}

    // Print out the whole set for debugging
	public void dump()
	{
		System.out.println(this.getClass().getName()+": ");
		for (int i=0; i<_length; i++)
		{
			System.out.println("   Elemt #"+i+"="+_set[i]);
		}
	}
	public void debugPrintln(String message)
	{
		if (_debug) System.out.println(message);
	}
}
