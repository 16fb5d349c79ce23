// Stand-in for an unidentified library class (mediator.MediatorState); only its type is
// used.
package mediator

open class MediatorState
