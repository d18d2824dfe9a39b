package britenix

import app.britenix.BritenixCategory

/**
 * Supplies britenix grouped into categories; implementations decide where they come from.
 */
interface BritenixSource {
    fun loadCategories(): List<BritenixCategory>
}
