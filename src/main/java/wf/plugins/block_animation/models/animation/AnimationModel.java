/*
 * Holds a named set of frames, each tick number mapped to an array of block models, with no world
 * position. The move methods pass the same x, y, z offset to add on each block model, across every
 * frame or within one frame.
 */
package wf.plugins.block_animation.models.animation;

import java.util.HashMap;

public class AnimationModel {

    private String name;
    private HashMap<Integer, BlockModel[]> frames = new HashMap<>();

    public AnimationModel() {
    }

    public AnimationModel(String name) {
        this.name = name;
    }

    public AnimationModel(String name, HashMap<Integer, BlockModel[]> frames) {
        this.name = name;
        this.frames = frames;
    }

    public void moveBlocks(int x, int y, int z) {
        for (BlockModel[] models : frames.values()) {
            for (BlockModel model : models) model.add(x, y, z);
        }
    }

    public void moveFrameBlocks(int frame, int x, int y, int z) {
        // frame must be a key in frames; a missing key makes the loop throw NullPointerException.
        for (BlockModel model : frames.get(frame)) {
            model.add(x, y, z);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<Integer, BlockModel[]> getFrames() {
        return frames;
    }

    public void setFrames(HashMap<Integer, BlockModel[]> frames) {
        this.frames = frames;
    }

    @Override
    public String toString() {
        return "AnimationModel{" +
                "name='" + name + '\'' +
                ", frames=" + frames +
                '}';
    }

}
