// Replaces PhysicsEditor's libGDX loader (not served by any registry): reads its XML body file and builds Box2D bodies from it.
package com.codeandweb.physicseditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

public class PhysicsShapeCache {
	private final ObjectMap<String, Element> bodies = new ObjectMap<String, Element>();

	public PhysicsShapeCache(String internalPath) {
		Element root = new XmlReader().parse(Gdx.files.internal(internalPath));
		for (Element body : root.getChildByName("bodies").getChildrenByName("body")) {
			bodies.put(body.getAttribute("name"), body);
		}
	}

	/**
	 * Vertices are in texture pixels and are multiplied by the scale; a mirrored scale reverses the
	 * vertex order so the polygon keeps its counter-clockwise winding.
	 */
	public Body createBody(String name, World world, float scaleX, float scaleY) {
		Element element = bodies.get(name);
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = element.getBooleanAttribute("dynamic", false) ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
		Body body = world.createBody(bodyDef);
		for (Element fixture : element.getChildrenByName("fixture")) {
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.density = fixture.getFloatAttribute("density", 0);
			fixtureDef.friction = fixture.getFloatAttribute("friction", 0);
			fixtureDef.restitution = fixture.getFloatAttribute("restitution", 0);
			fixtureDef.isSensor = fixture.getBooleanAttribute("isSensor", false);
			fixtureDef.filter.categoryBits = (short) fixture.getIntAttribute("filter_categoryBits", 1);
			fixtureDef.filter.maskBits = (short) fixture.getIntAttribute("filter_maskBits", 65535);
			fixtureDef.filter.groupIndex = (short) fixture.getIntAttribute("filter_groupIndex", 0);
			for (Element polygon : fixture.getChildrenByName("polygon")) {
				String[] numbers = polygon.getText().split(",");
				float[] vertices = new float[numbers.length];
				for (int i = 0; i < numbers.length; i += 2) {
					int j = scaleX * scaleY < 0 ? numbers.length - 2 - i : i;
					vertices[j] = Float.parseFloat(numbers[i].trim()) * scaleX;
					vertices[j + 1] = Float.parseFloat(numbers[i + 1].trim()) * scaleY;
				}
				PolygonShape shape = new PolygonShape();
				shape.set(vertices);
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef);
				shape.dispose();
			}
			for (Element circle : fixture.getChildrenByName("circle")) {
				CircleShape shape = new CircleShape();
				shape.setRadius(circle.getFloatAttribute("r") * Math.abs(scaleX));
				shape.setPosition(new Vector2(circle.getFloatAttribute("x") * scaleX, circle.getFloatAttribute("y") * scaleY));
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef);
				shape.dispose();
			}
		}
		return body;
	}
}
