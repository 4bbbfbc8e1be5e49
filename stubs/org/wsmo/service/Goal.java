// Stand-in for WSMO4J: a goal (in SDC, a goal template), known by its identifier.
package org.wsmo.service;

import org.wsmo.common.Identifier;
import org.wsmo.common.TopEntity;

public class Goal extends TopEntity {

	public Goal(Identifier identifier) {
		super(identifier);
	}
}
