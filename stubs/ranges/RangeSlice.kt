// Stand-in for an unidentified library lambda (ranges.RangeSlice) over an IntRange; only
// its construction is known.
package ranges

class RangeSlice(val start: Int, val range: IntRange)
