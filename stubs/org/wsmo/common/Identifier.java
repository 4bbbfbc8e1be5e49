// Stand-in for WSMO4J: the identifier of an entity.
package org.wsmo.common;

public interface Identifier {
}
