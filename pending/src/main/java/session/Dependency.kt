/*
 * Pairs a mutex with an optional subscriber and gives value-style equality, hash and text over
 * both fields.
 */
package session

import k3.j_2

class Dependency(mutex: j6.d_2) {
    val mutex: j6.a = mutex
    /**
     * Mutable and part of equality and hash, so both change with its current value.
     */
    var subscriber: j_2? = null

    override fun toString(): String {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }

    override fun hashCode(): Int {
        // Combines hashes as mutex hash times 31 plus subscriber hash, with 0 for a null
        // subscriber, so equal objects hash alike.
        return this.mutex.hashCode() * 31 + (this.subscriber?.hashCode() ?: 0);
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is Dependency) {
            return false;
        } else {
            var otherDependency: Dependency = other;
            if (this.mutex != otherDependency.mutex) {
                return false;
            } else {
                if (this.subscriber != otherDependency.subscriber) {
                    return false;
                }
                return true;
            }
        }
    }
}
