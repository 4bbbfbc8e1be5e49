// Stand-in for WSMO4J: an instance, its concepts and its attribute values (IRIs and integers).
package org.omwg.ontology;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.wsmo.common.Entity;
import org.wsmo.common.IRI;
import org.wsmo.common.Identifier;

public class Instance extends Entity {

	private Set<Concept> concepts = new LinkedHashSet<Concept>();
	private Map<IRI, Set<Object>> values = new LinkedHashMap<IRI, Set<Object>>();
	private Ontology ontology;

	public Instance(Identifier identifier) {
		super(identifier);
	}

	public void addConcept(Concept concept) {
		concepts.add(concept);
	}

	public Set<Concept> listConcepts() {
		return concepts;
	}

	/**
	 * Any object is stored as a value in this stub, such as a plain Integer; WSMO4J takes only its
	 * own Value types.
	 */
	public void addAttributeValue(IRI attribute, Object value) {
		values.computeIfAbsent(attribute, a -> new LinkedHashSet<Object>()).add(value);
	}

	public Set<Object> listAttributeValues(IRI attribute) {
		return values.getOrDefault(attribute, Collections.emptySet());
	}

	public Ontology getOntology() {
		return ontology;
	}

	void setOntology(Ontology ontology) {
		this.ontology = ontology;
	}
}
