package app.love.model;

/** The user data stored as JSON under "love_user_data"; read only for being there. */
public final class LoveUserData {
}
