package k.a.a

abstract class l0<out J : h0>(
    @JvmField public val s: J
) : o(), b0, e0 {
    override fun b(): Boolean = true
    override fun c(): q0? = null

    override fun a() {
        // Remove this node from the job's state
        val job = s as m0
        // Retries when compareAndSet loses to a concurrent state change; exits once the state is
        // another node or not a node.
        while (true) {
            val state = job.c()
            if (state is l0<*>) {
                if (state !== this) return
                if (m0.o.compareAndSet(job, state, o0.c)) return
            } else {
                if (state is e0 && state.c() != null) {
                    l()
                }
                return
            }
        }
    }
}
