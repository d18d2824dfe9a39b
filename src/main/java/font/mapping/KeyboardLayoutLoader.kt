/*
 * A loader contract that produces CategoryEntity lists from an Int resource id.
 */
package font.mapping

import entity.CategoryEntity

interface KeyboardLayoutLoader : ResourceListLoader<List<CategoryEntity>>
