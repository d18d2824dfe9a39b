/*
 * Unit systems. IMPERIAL and METRIC are sent lowercased as the units query value.
 */
package weather

enum class Units {

    IMPERIAL,

    METRIC,

    DEFAULT;

}
