// Stand-in for an unidentified library lambda (flows.FlowWrapper) that wraps a
// mediator state; only its construction is known.
package flows

import mediator.MediatorState

class FlowWrapper(val state: MediatorState, val kind: Int)
