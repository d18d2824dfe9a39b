/*
 * A loader contract that produces SymbolsEntity lists from an Int input.
 */
package font.mapping

import app.keyboard.data.SymbolsEntity

interface SymbolLoader : ResourceListLoader<List<SymbolsEntity>>
