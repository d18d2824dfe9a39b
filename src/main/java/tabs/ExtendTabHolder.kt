/*
 * A BaseHolder specialised to Any that adds no members of its own.
 */
package tabs

import holder.BaseHolder

class ExtendTabHolder : BaseHolder<Any>()
