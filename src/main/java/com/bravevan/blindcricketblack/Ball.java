package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.DynamicObject;

// This class handles all ball movements,
// including the trajectory, bouncing, etc.

public class Ball extends DynamicObject {
    float elapsed = 0;
    
    float horizontalSpeed;
    float fallSpeed, bounceFactor;
    int bounceState;
    int flying = 0; // One while the ball is in flight
    int active = 1; // Zero skips all updates
    int bounced;
    float bounceStrength;
    float groundLevel; // Height of the ground the ball bounces on
       
    public Ball(float x, float y) {
        super(x, y, 0.2f, 0.2f);
        velocity.y = 0;
        velocity.x = 0;
        horizontalSpeed = -5;
        fallSpeed = -10;

        bounceState = 0;
        
        bounced = 0;
        bounceStrength = 0;
        groundLevel = 1.29f;	
    }

    public void update(float deltaTime) {
        if(active == 0) return;
        
        if(flying == 1) {                                                           
            // Both rates are negative: velocity.x drops by 5 and velocity.y by 10 each second of
            // flight.
            velocity.add(horizontalSpeed*deltaTime, fallSpeed*deltaTime);
            position.add(velocity.x*deltaTime, velocity.y*deltaTime);
            if(hitsGround() && bounced == 1) { // bounce without losing horizontal speed

                //collision with ground
                position.y = groundLevel;

                // Reverses and halves the fall: landing at -4 leaves 2 upward.
                velocity.y = -velocity.y /2; 

                //adjust sound strength accordingly
                bounceStrength = velocity.y/5;

                if(bounceStrength < 0)
                    bounceStrength = -bounceStrength;

                if(bounceStrength > 1) 
                    bounceStrength = 1;

                // Volume is |velocity.y| / 5 capped at 1, so 2 gives 0.4; at 0.1 or below, or
                // while moving left, no tap plays.
                if(bounceStrength > 0.1f && velocity.x > 0) 
                    Assets.playSoundAt(Assets.ballTapSound, bounceStrength);
            }
            else if(hitsGround()) { // bounce and damp horizontal speed

                //collision with ground
                position.y = groundLevel;

                velocity.y = -velocity.y /2; 
                // Only kicks with bounce other than 1 lose horizontal speed here, by bounceFactor
                // on each landing.
                velocity.x = velocity.x * bounceFactor;

                //adjust sound strength accordingly
                bounceStrength = velocity.y/5;

                if(bounceStrength < 0)
                    bounceStrength = -bounceStrength;

                if(bounceStrength > 1) 
                    bounceStrength = 1;

                if(bounceStrength > 0.1f && velocity.x > 0) 
                    Assets.playSoundAt(Assets.ballTapSound, bounceStrength);
            }
        }
        // x = -1 is the left limit: the ball stops there and leaves flight.
        if(position.x < -1) {
            
            position.x = -1;
            velocity.x = 0;
            velocity.y = 0;
            flying = 0;
            bounced = 0;
        }
        if(velocity.x < 0.2f && velocity.x > -0.2f) { // treat a tiny horizontal speed as stopped
            velocity.x = 0;
        }
        if(velocity.x == 0 && position.y <= groundLevel) { // the ball has come to rest
            flying = 0;
            velocity.y = 0;	
            bounced = 0;

        }
        
        // Centres the 0.2 by 0.2 bounds on position: lower left sits 0.1 left of and below it.
        bounds.lowerLeft.setFrom(this.position).sub(bounds.width/2,bounds.height/2);
        elapsed += deltaTime;
    }

    private boolean hitsGround() {
        return position.y < groundLevel;
    }

    /**
     * bounce 1 keeps horizontal speed through every landing; any other value scales it by
     * bounceFactor.
     */
    public void kick(float speedX, float speedY, int bounce, float bounceFactor) 
            // sets the launch speed and how much each bounce keeps of it
    {
        velocity.set(speedX, speedY);
        this.flying = 1;
        this.bounced = bounce;
        this.bounceFactor = bounceFactor;
        active = 1;
    }
}
