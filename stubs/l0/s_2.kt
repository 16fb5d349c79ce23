// Stand-in for Compose's Color (boxed) under the name the code calls (l0.s_2): [a] is the packed value.
package l0

class s_2(@JvmField val a: Long)
