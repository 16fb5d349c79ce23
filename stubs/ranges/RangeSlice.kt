// Stand-in for an unidentified R8-merged library lambda (ranges.RangeSlice) over an IntRange; only
// its construction is known.
package ranges

class RangeSlice(val start: Int, val range: IntRange)
