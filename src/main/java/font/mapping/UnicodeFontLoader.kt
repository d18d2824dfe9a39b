/*
 * A loader contract that produces UnicodeFontEntity lists from an Int resource id.
 */
package font.mapping

import entity.UnicodeFontEntity

interface UnicodeFontLoader : ResourceListLoader<List<UnicodeFontEntity>>
